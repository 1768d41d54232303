package com.elreto;

import android.os.AsyncTask;

import com.norvalia.AdapterLib.ReportListAdapter;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches the micro-ATM receipt page's path from ReportListAdapter.reportUrl (kind 0) in the
 * background and keeps the reply text in resultPath. resultPath is "" until a fetch succeeds, so a
 * caller reading it right after execute() gets the path of the previous fetch.
 */
public final class ReceiptFetchTask extends AsyncTask<Void, Void, String> {
    public static String resultPath = "";
    public final int kind;

    public ReceiptFetchTask(int kind) {
        this.kind = kind;
    }

    @Override
    protected String doInBackground(Void... voids) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(ReportListAdapter.reportUrl).openConnection();
            connection.setConnectTimeout(60000);
            connection.setReadTimeout(60000);
            StringBuilder reply = new StringBuilder();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    reply.append(line);
                }
            }
            return reply.toString().trim();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    @Override
    protected void onPostExecute(String path) {
        if (path != null) {
            resultPath = path;
        }
    }
}
