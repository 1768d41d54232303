package com.elreto.docReader

import android.graphics.Bitmap

/**
 * Every field has a default, so a result can be created empty and filled as values are read;
 * documentType starts as OTHER.
 */
data class DocumentResult(
    var documentType: DocumentType? = DocumentType.OTHER,
    var name: String = "",
    var amount: String = "",
    var fatherName: String = "",
    var dob: String = "",
    var address: String = "",
    var idNumber: String? = "",
    var stateCode: String = "",
    var panFromGST: String = "",
    var rawText: String = "",
    var mobNo: String = "",
    var extType : String = "",
    var base64: String = "",
    var bitmap : Bitmap? = null,
)
