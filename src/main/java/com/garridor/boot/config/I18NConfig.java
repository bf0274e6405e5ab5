/*
 * Sets the application's default locale from the i18n.lang property and, unless it is switched
 * off, registers a locale interceptor for web requests. The configuration applies only when
 * i18n.lang is set. Its locale goes to the Spring MVC resolver, which uses it when a request
 * carries no Accept-Language header, and to GarridorContext's default as well.
 */
package com.garridor.boot.config;

import com.garridor.boot.interceptor.I18nHttpInterceptor;
import com.garridor.common.util.context.GarridorContext;

import java.util.Locale;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.core.annotation.Order;
import org.springframework.web.servlet.config.annotation.InterceptorRegistry;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer;
import org.springframework.web.servlet.i18n.AcceptHeaderLocaleResolver;

@ConditionalOnProperty(value = "i18n.lang")
@Configuration
public class I18NConfig {
    @Value("${i18n.lang}")
    private String lang;
    @Bean
    public AcceptHeaderLocaleResolver localeResolver() {
        AcceptHeaderLocaleResolver lr = new AcceptHeaderLocaleResolver();
        Locale locale;
        if (StringUtils.isNotEmpty(lang)) {
            // A language tag is parsed, so "en-US" yields language en and country US; an empty
            // value takes the Chinese fallback below.
            locale = Locale.forLanguageTag(lang);
        }else{
            // 默认中文
            locale = Locale.CHINESE;
        }
        lr.setDefaultLocale(locale);
        GarridorContext.setDefaultLocale(locale);
        return lr;
    }

    /**
     * A missing i18n.httpInterceptor.enable counts as true, so the interceptor runs on every path
     * unless the property is set otherwise.
     */
    @ConditionalOnProperty(value = "i18n.httpInterceptor.enable",havingValue = "true",matchIfMissing = true)
    @Configuration
    @Order(value = 0)
    public static class WebConfig implements WebMvcConfigurer {
        @Autowired
        private I18nHttpInterceptor i18nInterceptor;
        @Override
        public void addInterceptors(InterceptorRegistry registry) {
            registry.addInterceptor(i18nInterceptor).addPathPatterns("/**");
        }
    }
}
