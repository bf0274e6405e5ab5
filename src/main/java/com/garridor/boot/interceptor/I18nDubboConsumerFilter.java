/*
 * Passes the caller thread's locale to remote Dubbo providers on every consumer-side call, as a
 * language tag stored in the "locale" attachment that I18nDubboProviderFilter reads back.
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
 * Dubbo国际化消费端过滤器，将当前线程的国际化配置传递向远端服务提供者
 */
@Activate(group = "consumer")
public class I18nDubboConsumerFilter implements Filter {
    private static final Logger log = LoggerFactory.getLogger(I18nDubboConsumerFilter.class);

    @Override
    public Result invoke(Invoker<?> invoker, Invocation invocation) throws RpcException {
        log.info("I18nDubboConsumerFilter.Locale: {}", GarridorContext.getLocale());
        // The tag form, such as "zh" for Locale.CHINESE, travels as a plain string, and it is set
        // before invoker.invoke so the outgoing request carries it.
        invocation.setAttachment("locale", GarridorContext.getLocale().toLanguageTag());
        return invoker.invoke(invocation);
    }
}
