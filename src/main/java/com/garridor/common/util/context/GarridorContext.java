/*
 * Keeps a per-thread Locale with a shared, settable fallback. Readers on a thread get that
 * thread's value when one is set, otherwise the default.
 */
package com.garridor.common.util.context;

import java.util.Locale;

/**
 * 当前线程的上下文，保存国际化配置
 */
public class GarridorContext {
    private static final ThreadLocal<Locale> LOCALE = new ThreadLocal<>();
    // 默认中文
    private static volatile Locale defaultLocale = Locale.CHINESE;

    public static void setDefaultLocale(Locale locale) {
        defaultLocale = locale;
    }

    public static void setLocale(String languageTag) {
        if (languageTag == null) {
            // Removing instead of storing null makes getLocale fall back to the default.
            LOCALE.remove();
        } else {
            // A tag such as "ja" becomes the Locale for Japanese on this thread only.
            LOCALE.set(Locale.forLanguageTag(languageTag));
        }
    }

    public static Locale getLocale() {
        Locale locale = LOCALE.get();
        return locale != null ? locale : defaultLocale;
    }
}
