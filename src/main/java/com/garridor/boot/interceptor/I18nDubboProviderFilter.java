/*
 * On the provider side of each Dubbo call, restores the locale sent by I18nDubboConsumerFilter by
 * writing the "locale" attachment into GarridorContext before the service method runs, so that the
 * method sees the caller's language.
 */
package com.garridor.boot.interceptor;

import com.garridor.common.util.context.GarridorContext;

import org.apache.dubbo.common.extension.Activate;
import org.apache.dubbo.rpc.Filter;
import org.apache.dubbo.rpc.Invocation;
import org.apache.dubbo.rpc.Invoker;
import org.apache.dubbo.rpc.Result;
import org.apache.dubbo.rpc.RpcException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Dubbo国际化服务端过滤器，将消费者的国际化配置设置给当前线程中
 */
@Activate(group = "provider")
public class I18nDubboProviderFilter implements Filter {
    private static final Logger log = LoggerFactory.getLogger(I18nDubboProviderFilter.class);

    @Override
    public Result invoke(Invoker<?> invoker, Invocation invocation) throws RpcException {
        String locale = invocation.getAttachment("locale");
        log.info("I18nDubboProviderFilter.Locale: {}", locale);
        // This must come before invoker.invoke, since the service runs inside that call on this
        // same thread.
        GarridorContext.setLocale(locale);
        return invoker.invoke(invocation);
    }
}
