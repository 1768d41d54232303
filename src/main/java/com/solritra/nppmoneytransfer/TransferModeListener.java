/*
 * A spinner listener for an NPPMTSend screen that, when modeId is 0, shows the capture controls
 * for the chosen position and resets earlier capture state. Each selection first clears
 * capturedData and hides the done icons, the service text and the option spinner. It then re-shows
 * only what the selected position needs, so changing the selection never leaves stale markers
 * visible.
 */
package com.solritra.nppmoneytransfer;

import android.view.View;
import android.widget.AdapterView;

public final class TransferModeListener implements AdapterView.OnItemSelectedListener {
    public final int modeId;
    public final NPPMTSend sendScreen;

    public TransferModeListener(NPPMTSend activity, int id) {
        this.modeId = id;
        this.sendScreen = activity;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        switch (modeId) {
            case 0:
                // Clearing capturedData means a new selection always drops any data captured
                // before.
                sendScreen.capturedData = "";
                sendScreen.faceDoneIcon.setVisibility(View.GONE);
                sendScreen.fingerDoneIcon.setVisibility(View.GONE);
                sendScreen.fingerServiceText.setVisibility(View.GONE);
                sendScreen.spServiceOption.setVisibility(View.GONE);
                // Position 3 shows the face capture layout and the service text, and keeps the
                // option spinner hidden.
                if (position == 3) {
                    sendScreen.fingerCaptureLayout.setVisibility(View.GONE);
                    sendScreen.fingerServiceText.setVisibility(View.VISIBLE);
                    sendScreen.spServiceOption.setVisibility(View.GONE);
                    sendScreen.faceCaptureLayout.setVisibility(View.VISIBLE);
                } else if (position == 2) {
                    sendScreen.fingerCaptureLayout.setVisibility(View.VISIBLE);
                    sendScreen.fingerServiceText.setVisibility(View.VISIBLE);
                    sendScreen.spServiceOption.setVisibility(View.VISIBLE);
                    sendScreen.faceCaptureLayout.setVisibility(View.GONE);
                } else {
                    sendScreen.fingerCaptureLayout.setVisibility(View.GONE);
                    sendScreen.faceCaptureLayout.setVisibility(View.GONE);
                }
                break;
            default:
                sendScreen.getClass();
                throw null;
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
        // Clearing the selection changes nothing, whatever the modeId.
        switch (modeId) {
            case 0:

                break;
            default:
                break;
        }
    }

}
