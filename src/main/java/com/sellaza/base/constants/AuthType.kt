/*
 * Pairs each verification status code with the text shown to the user.
 */
package com.sellaza.base.constants

enum class AuthType(var type:String,var value:String) {

    OK("4","已认证"), //通过

    NotPass("1","未通过"),

    Auditing("2","审核中"),

    NotSubmit("3","未认证") // 未提交



}
