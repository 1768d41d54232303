package com.elreto;

import android.util.Base64;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.StringRequestListener;
import com.norvalia.BasePage;

import org.json.JSONObject;

import java.io.File;
import java.nio.file.Files;

/**
 * GetServiceLogo reply for one operator of OperatorGrid. A logo (STMSG as base64) is saved in the app's
 * files directory, where OperatorGrid and its adapter look for it, as <logo name>.jpg, or <service id>.jpg
 * when the logo name is "0", and its file name is reported to the collector at this operator's position.
 * Any other reply or an error reports an empty name, so every operator is accounted for.
 */
public final class LogoResponseListener implements StringRequestListener {
    public final OperatorGrid activity;
    public final String logoName;
    public final String serviceId;
    public final BasePage page;
    public final CallbackRouter collector;
    public final int position;

    public LogoResponseListener(OperatorGrid activity, String logoName, String serviceId, BasePage page,
            CallbackRouter collector, int position) {
        this.activity = activity;
        this.logoName = logoName;
        this.serviceId = serviceId;
        this.page = page;
        this.collector = collector;
        this.position = position;
    }

    @Override
    public void onResponse(String response) {
        String name = "";
        try {
            JSONObject resp = new JSONObject(response.substring(response.indexOf("{"), response.lastIndexOf("}") + 1))
                    .getJSONObject("MRRESP");
            if (resp.getString("STCODE").equals("0")) {
                String fileName = (logoName.equals("0") ? serviceId : logoName) + ".jpg";
                File saved = new File(activity.getFilesDir(), fileName);
                Files.write(saved.toPath(), Base64.decode(resp.getString("STMSG"), Base64.DEFAULT));
                name = saved.getName();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        collector.setOperatorAt(position, name);
    }

    @Override
    public void onError(ANError anError) {
        anError.printStackTrace();
        collector.setOperatorAt(position, "");
    }
}
