/*
 * Wraps a SwitchAccountError and uses that error's msg as its message.
 */
package jp.co.weltalin.yconnect.sso

internal class SwitchAccountException(val error: SwitchAccountError): Exception(error.msg)
