/*
 * Stateless holder whose single shared instance ImeActions publishes as Companion.
 */
package com.calrivik.keyboard.ime;

public final class ImeActions$Companion {
    public static final ImeActions$Companion $$INSTANCE = new ImeActions$Companion();
}
