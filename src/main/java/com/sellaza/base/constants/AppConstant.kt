/*
 * Key names for passing data and a type value in fragment arguments.
 */
package com.sellaza.base.constants

object AppConstant {
    object Fragment{
        var FragmentData = "fragment_data"
        var FragmentType = "fragment_type"
    }
}
