package com.fenrinor.vmannotation

/**
 * Marks a view-model field for VmBinding.bindVm to fill; vmType tells whose view model it is.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FIELD)
annotation class vm(val vmType: VmType = VmType.FROM_NEW)
