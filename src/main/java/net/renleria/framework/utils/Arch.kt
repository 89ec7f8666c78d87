/*
 * Holds shared constants: zero-padded string codes, a few integer codes, snake_case string keys,
 * and the address of the competition explanation page.
 */
package net.renleria.framework.utils

object Arch {
    /**
     * These codes are strings, so code01 equals "01" and not the number 1.
     */
    const val code01 = "01"
    const val code02 = "02"
    const val code03 = "03"
    const val code04 = "04"
    const val code05 = "05"
    const val code06 = "06"
    const val code07 = "07"
    const val code08 = "08"
    const val code09 = "09"
    const val code10 = "10"

    /**
     * The integer codes skip 2; there is no codeTwo.
     */
    const val codeZero = 0
    const val codeOne= 1
    const val codeThree = 3
    const val codeFour = 4

    const val organizationChoose = "organization_choose"
    const val leagueMember = "league_member"
    const val matchVipInfo = "match_vip_info"
    const val invitationMember = "invitation_member"
    const val orderDetails = "order_details"
    const val competitionExplainUrl= "http://m.app.example/leaguevip/explain?type=competition"

}
