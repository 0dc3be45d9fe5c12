/*
 * Three enum constants, each paired with an integer code from -1 to 1.
 */
package com.fenrinor.vmannotation

 enum class VmType(val type:Int){
     FROM_NEW(-1), FROM_ACTIVITY(0), FROM_PARENT(1)
}
