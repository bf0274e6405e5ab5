/*
 * Copies the locale Spring resolves for each HTTP request into GarridorContext before the handler
 * runs, so code further down on the same thread reads it through GarridorContext.getLocale().
 */
package com.garridor.boot.interceptor;

import com.garridor.common.util.context.GarridorContext;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import org.springframework.stereotype.Component;
import org.springframework.web.servlet.HandlerInterceptor;
import org.springframework.web.servlet.support.RequestContextUtils;

/**
 * HTTP国际化拦截器，将请求的国际化配置设置给当前线程
 */
@Component
public class I18nHttpInterceptor implements HandlerInterceptor {
    @Override
    public boolean preHandle(HttpServletRequest request, HttpServletResponse response, Object handler) {
        // RequestContextUtils.getLocale asks the request's LocaleResolver, or falls back to the
        // request's own locale, and the language tag sent on becomes that thread's Locale.
        GarridorContext.setLocale(RequestContextUtils.getLocale(request).toLanguageTag());
        // Returning true lets handling continue.
        return true;
    }
}
