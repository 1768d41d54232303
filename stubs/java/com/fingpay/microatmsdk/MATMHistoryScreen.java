// Stand-in for com.fingpay.microatmsdk.MATMHistoryScreen (FingPay micro-ATM SDK screen, not served):
// a plain screen with the list, date and detail views that the SDK's history code fills
// (n..z = detail texts, m = detail panel, A = type row, H = list panel).
package com.fingpay.microatmsdk;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class MATMHistoryScreen extends AppCompatActivity {
    public ListView listView;
    public TextView placeholderView;
    public TextView fromView;
    public TextView toView;
    public String fromDate;
    public String toDate;
    public LinearLayout m;
    public TextView n, o, p, q, r, s, t, u, v, w, x, y, z;
    public View A;
    public LinearLayout H;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        fromView = text(root);
        toView = text(root);
        H = new LinearLayout(this);
        H.setOrientation(LinearLayout.VERTICAL);
        listView = new ListView(this);
        placeholderView = text(H);
        placeholderView.setText("No transactions");
        H.addView(listView);
        root.addView(H);
        m = new LinearLayout(this);
        m.setOrientation(LinearLayout.VERTICAL);
        m.setVisibility(View.GONE);
        n = text(m); o = text(m); p = text(m); q = text(m); r = text(m); s = text(m); t = text(m);
        u = text(m); v = text(m); w = text(m); x = text(m); y = text(m); z = text(m);
        A = t;
        root.addView(m);
        setContentView(root);
    }

    private TextView text(LinearLayout parent) {
        TextView view = new TextView(this);
        parent.addView(view);
        return view;
    }

    // From/to date choice: no history server here, so the list stays empty.
    public static void handleSelection(MATMHistoryScreen screen, boolean from) {
    }

    // Back from the detail panel to the list.
    public static void handleAction(MATMHistoryScreen screen) {
        screen.m.setVisibility(View.GONE);
        screen.H.setVisibility(View.VISIBLE);
    }
}
