/*
 * Checks that a locale set on the calling thread is what a Dubbo provider sees in its own
 * GarridorContext. It exports a service without a registry, connects to it by direct URL, and
 * compares the tag the provider reads with the one the caller set.
 */
package com.garridor.boot;

import com.garridor.common.util.context.GarridorContext;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.apache.dubbo.config.ProtocolConfig;
import org.apache.dubbo.config.ReferenceConfig;
import org.apache.dubbo.config.RegistryConfig;
import org.apache.dubbo.config.ServiceConfig;
import org.apache.dubbo.config.bootstrap.DubboBootstrap;
import org.junit.jupiter.api.Test;

public class I18nDubboTest {
    public interface LocaleService {
        String locale();
    }

    @Test
    void callerLocaleReachesProvider() {
        ServiceConfig<LocaleService> service = new ServiceConfig<>();
        service.setInterface(LocaleService.class);
        // The lambda runs on the provider's thread, so it reports that thread's locale rather than
        // the test thread's.
        service.setRef(() -> GarridorContext.getLocale().toLanguageTag());
        DubboBootstrap bootstrap = DubboBootstrap.getInstance().application("i18n-test")
                .registry(new RegistryConfig(RegistryConfig.NO_AVAILABLE)).protocol(new ProtocolConfig("dubbo", -1))
                .service(service).start();
        try {
            ReferenceConfig<LocaleService> reference = new ReferenceConfig<>();
            reference.setInterface(LocaleService.class);
            // The bound port is read back from the exported URL, and the direct URL skips registry
            // lookup.
            reference.setUrl("dubbo://localhost:" + service.getExportedUrls().get(0).getPort());
            // The locale is set just before the call, so only this value can reach the provider.
            GarridorContext.setLocale("ja");
            assertEquals("ja", reference.get().locale());
        } finally {
            // Stopping in finally releases the shared bootstrap even when the assertion fails.
            bootstrap.stop();
        }
    }
}
