/*
 * Boots the application on a free port with a root endpoint that echoes GarridorContext's locale,
 * then checks which locale wins. It compares the Accept-Language header, the i18n.lang argument
 * and the HTTP interceptor switch.
 */
package com.garridor.boot;

import com.garridor.common.util.context.GarridorContext;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.http.HttpHeaders;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.client.RestClient;

@SpringBootApplication(scanBasePackages = "com.garridor")
@RestController
public class I18nTest {
    @GetMapping("/")
    public String locale() {
        // Runs on the request thread, so it returns whatever the interceptor or the default left
        // there.
        return GarridorContext.getLocale().toLanguageTag();
    }

    private static String get(String acceptLanguage, String... args) {
        // Port 0 picks a free port, and try-with-resources shuts down each context after its
        // single request.
        try (ConfigurableApplicationContext ctx = new SpringApplicationBuilder(I18nTest.class).properties("server.port=0").run(args)) {
            RestClient.RequestHeadersSpec<?> request = RestClient.create().get()
                    .uri("http://localhost:" + ctx.getEnvironment().getProperty("local.server.port"));
            // With no header sent, the result depends only on the configured default.
            if (acceptLanguage != null) {
                request.header(HttpHeaders.ACCEPT_LANGUAGE, acceptLanguage);
            }
            return request.retrieve().body(String.class);
        }
    }

    @Test
    void requestLocaleElseDefault() {
        // With header "fr" the request locale wins over i18n.lang=en, and without a header the
        // expected result is "en".
        assertEquals("fr", get("fr", "--i18n.lang=en"));
        assertEquals("en", get(null, "--i18n.lang=en"));
    }

    @Test
    void emptyLangIsChinese() {
        // An empty i18n.lang is expected to leave the Chinese default, whose tag is "zh".
        assertEquals("zh", get(null, "--i18n.lang="));
    }

    @Test
    void interceptorSwitchedOff() {
        // With the interceptor disabled, the "fr" header is expected to be ignored, leaving "en".
        assertEquals("en", get("fr", "--i18n.lang=en", "--i18n.httpInterceptor.enable=false"));
    }
}
