/*
 * Reports a missing network connection as an IOException that carries the given message.
 */
package com.belvavex.views.utils

import java.io.IOException

class NoInternetException(message: String) : IOException(message)
