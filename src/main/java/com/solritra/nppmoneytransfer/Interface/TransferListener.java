/*
 * Callbacks for a transfer result, a deleted row position and a refreshed list.
 */
package com.solritra.nppmoneytransfer.Interface;

import java.util.ArrayList;

public interface TransferListener {
  void onTransferResult(String amount, int statusCode, String ref1, ArrayList list);

  void onItemDeleted(int position);

  void onListUpdated(ArrayList list);
}
