package com.fenrinor.asbroom

/**
 * PK阶段
 */
enum class PkType(val value: Int) {

    //1.状态：0正常、1 PK中、2惩罚中，3表示惩罚结束
    status_in_normal(0),//普通状态 无PK和惩罚进行ing
    /**
     * Declaration order matches value, so ordinal and value agree here.
     */
    status_in_pk(1),//PK中
    status_in_punish(2), //惩罚中
    status_in_punish_end(3); //惩罚结束,因为只有PK中和惩罚中，都算在PK中，所以结束要标识一下

}
