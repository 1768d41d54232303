// Stand-in for the PDF creator library's id holder (com.tejpratapsingh.pdfcreator, shrunk R.id as a; the
// library is not served by Maven Central): the page-number view id, declared by the app's resources
// (res_hand.xml).
package com.tejpratapsingh.pdfcreator;

public class a {
    public static final int textViewPdfViewerPageNumber = com.elreto.R.id.textViewPdfViewerPageNumber;
}
