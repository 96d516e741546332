package app.cookie2

import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

/** Whether a queued request is being sent. */
typealias RequestingFlag = AtomicBoolean

/** Priority of the request being sent; -1 when none is. */
typealias RequestingPriority = AtomicInteger

/** The isDebug flag of YJACookieLibrary.init: requests go to the sandbox host. */
typealias DebugFlag = AtomicBoolean

/** The isDisabledLoginAuthWhenDebug flag of YJACookieLibrary.init. */
typealias LoginAuthDebugFlag = AtomicBoolean
