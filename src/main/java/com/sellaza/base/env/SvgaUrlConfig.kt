/*
 * Builds the addresses of the entrance animations from EnvironmentConfig.STATIC. Each property is
 * a getter, so it reads STATIC again on every access and follows updateCahceConfig when that
 * changes the static host.
 */
package com.sellaza.base.env

/** Entrance animations (SVGA files) on the static host. */
object SvgaUrlConfig {
    private fun svga(name: String) = EnvironmentConfig.STATIC + "/svga/" + name + ".svga"

    val entranceVip1Url get() = svga("entrance_vip1")
    val entranceVip2Url get() = svga("entrance_vip2")
    val entranceVip3Url get() = svga("entrance_vip3")
    val entranceVip4Url get() = svga("entrance_vip4")
    val entranceVip5Url get() = svga("entrance_vip5")
    val entranceTaoHuaYunUrl get() = svga("entrance_taohuayun")
    val entranceTaoHuaYunFloatingUrl get() = svga("entrance_taohuayun_floating")
    val entranceGoddessMustUrl get() = svga("entrance_goddess_must")
    val entranceGoddessMustFloatingUrl get() = svga("entrance_goddess_must_floating")
    val entranceBaishengUrl get() = svga("entrance_baisheng")
    val entranceBaishengAllUrl get() = svga("entrance_baisheng_all")
    val entranceHongyunUrl get() = svga("entrance_hongyun")
    val entranceHongyunAllUrl get() = svga("entrance_hongyun_all")
    val entranceHongyunProUrl get() = svga("entrance_hongyun_pro")
    val entranceHongyunProAllUrl get() = svga("entrance_hongyun_pro_all")
    val entranceQixiUrl get() = svga("entrance_qixi")
}
