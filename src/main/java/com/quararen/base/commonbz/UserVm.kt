package com.quararen.base.commonbz

import android.app.Application
import android.os.Bundle
import com.hipi.vm.BaseViewModel

/**
 * View model of the user facts a screen shares with its dialogs.
 */
class UserVm(application: Application, bundle: Bundle?) : BaseViewModel(application, bundle)
