/*
 * Fills a screen's view-model fields once. It either hands the whole object to a matching
 * generated binder class, or walks its class chain by reflection and asks createVm for each
 * annotated field's type.
 */
package com.hipi.vm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import com.fenrinor.vmannotation.vm

/**
 * Fills target's @vm fields: through the generated <class>_vmBinding when there is one, else
 * field by field from the annotations.
 */
object VmBinding {

    @JvmStatic
    fun bindVm(target: ViewModelStoreOwner) {
        val binding = try {
            Class.forName(target.javaClass.name + "_vmBinding")
        } catch (e: ClassNotFoundException) {
            null
        }
        if (binding != null) {
            binding.getMethod("bind", target.javaClass).invoke(binding.newInstance(), target)
            return
        }
        var c: Class<*>? = target.javaClass
        // Stops before Object, so @vm fields declared in base classes are filled too.
        while (c != null && c != Any::class.java) {
            for (field in c.declaredFields) {
                val annotation = field.getAnnotation(vm::class.java) ?: continue
                field.isAccessible = true
                @Suppress("UNCHECKED_CAST")
                field.set(target, createVm(target, field.type as Class<ViewModel>, annotation.vmType))
            }
            c = c.superclass
        }
    }
}
