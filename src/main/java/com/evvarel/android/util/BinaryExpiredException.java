/*
 * Unchecked exception type with no message or members.
 */
package com.evvarel.android.util;

public class BinaryExpiredException extends RuntimeException {
}
