package com.hipi.vm

import android.app.Application
import android.os.Bundle
import android.widget.Toast
import androidx.lifecycle.AndroidViewModel
import com.quararen.ut.MainThreadHelper

/**
 * View model made by createVm with the application and its owner's arguments.
 */
open class BaseViewModel(application: Application, bundle: Bundle?) : AndroidViewModel(application) {

    /** Shows msg as a short toast; nothing for an empty message. */
    fun toast(msg: String?) {
        if (msg.isNullOrEmpty()) return
        MainThreadHelper.runOnMainThread { Toast.makeText(getApplication<Application>(), msg, Toast.LENGTH_SHORT).show() }
    }
}
