package com.quararen.base.dialog

interface CommonDialogListener {
    fun onConfirm()

    fun onCancel() {}
}
