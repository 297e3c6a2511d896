package com.garnetro.bt.base;

/**
 * Model base for the presenters: getService() talks to the main host and getServiceTwo() to the
 * channel host (banners, start page), each built once through ApiClient and then reused.
 */
public abstract class BaseModel<T, R extends BaseModel> extends ApiClient<T, R> {
    private T service;
    private T serviceTwo;

    public BaseModel(String baseUrl) {
        super(baseUrl);
    }

    public T getService() {
        if (service == null) {
            service = createMainApi();
        }
        return service;
    }

    public T getServiceTwo() {
        if (serviceTwo == null) {
            serviceTwo = createChannelApi();
        }
        return serviceTwo;
    }
}
