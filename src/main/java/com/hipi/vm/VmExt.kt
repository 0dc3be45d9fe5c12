package com.hipi.vm

import android.app.Application
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.fenrinor.vmannotation.VmType

/**
 * The view model of class clazz for target (an activity or a fragment):
 * FROM_NEW is target's own, FROM_ACTIVITY its activity's, FROM_PARENT its parent fragment's
 * (the activity's when it has none). It is made with the application and target's arguments
 * (a fragment's arguments, an activity's intent extras).
 */
fun <T : ViewModel> createVm(target: ViewModelStoreOwner, clazz: Class<T>, vmType: VmType = VmType.FROM_NEW): T {
    val owner: ViewModelStoreOwner = if (target is Fragment) {
        when (vmType) {
            VmType.FROM_NEW -> target
            VmType.FROM_ACTIVITY -> target.requireActivity()
            VmType.FROM_PARENT -> target.parentFragment ?: target.requireActivity()
        }
    } else target
    val (application, args) = when (target) {
        is Fragment -> target.requireActivity().application to target.arguments
        is FragmentActivity -> target.application to target.intent?.extras
        else -> throw IllegalArgumentException("createVm needs an activity or a fragment: $target")
    }
    return ViewModelProvider(owner, VmFactory(application, args)).get(clazz)
}

@JvmName("createVmOf")
fun <T : ViewModel> ViewModelStoreOwner.createVm(clazz: Class<T>, vmType: VmType = VmType.FROM_NEW): T =
    createVm(this, clazz, vmType)

/**
 * Makes view models through their (Application, Bundle?), (Application) or no-argument constructor.
 */
class VmFactory(private val application: Application, private val args: Bundle?) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        modelClass.constructors.firstOrNull { it.parameterTypes.size == 2 && it.parameterTypes[0].isAssignableFrom(Application::class.java) && it.parameterTypes[1] == Bundle::class.java }
            ?.let { return modelClass.cast(it.newInstance(application, args))!! }
        modelClass.constructors.firstOrNull { it.parameterTypes.size == 1 && it.parameterTypes[0].isAssignableFrom(Application::class.java) }
            ?.let { return modelClass.cast(it.newInstance(application))!! }
        return modelClass.newInstance()
    }
}
