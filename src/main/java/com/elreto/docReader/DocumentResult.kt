package com.elreto.docReader

import android.graphics.Bitmap

/**
 * Every field has a default, so a result can be created empty and filled as values are read;
 * documentType starts as OTHER. Fields are @JvmField because Java code reads and sets them directly.
 */
data class DocumentResult(
    @JvmField var documentType: DocumentType? = DocumentType.OTHER,
    @JvmField var name: String = "",
    @JvmField var amount: String = "",
    @JvmField var fatherName: String = "",
    @JvmField var dob: String = "",
    @JvmField var address: String = "",
    @JvmField var idNumber: String? = "",
    @JvmField var stateCode: String = "",
    @JvmField var panFromGST: String = "",
    @JvmField var rawText: String = "",
    @JvmField var mobNo: String = "",
    @JvmField var extType : String = "",
    @JvmField var base64: String = "",
    @JvmField var bitmap : Bitmap? = null,
)
