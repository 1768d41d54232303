package com.elreto;

import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches the receipt page path for a report screen (kind 0: ReportListAdapter.reportUrl, the
 * micro-ATM report; kind 1: TrnReportRceipt.reportRequestUrl) and keeps the reply in getWeburl, which the screen joins to its base address. A failed fetch
 * leaves getWeburl as it was.
 */
public final class GetWebUrl extends AsyncTask<Void, Void, String> {
    public static String getWeburl = "";
    public final int kind;

    public GetWebUrl(int kind) {
        this.kind = kind;
    }

    @Override
    protected String doInBackground(Void... params) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(kind == 0 ? com.norvalia.AdapterLib.ReportListAdapter.reportUrl : TrnReportRceipt.reportRequestUrl).openConnection();
            if (connection.getResponseCode() != 200) {
                connection.disconnect();
                return null;
            }
            StringBuilder body = new StringBuilder();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    body.append(line);
                }
            }
            return body.toString().trim();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(String result) {
        if (result != null) {
            getWeburl = result;
        }
    }
}
