package com.belvenia.belvenia.base;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Holds the screen and its model. The model is made from the second type argument, so a presenter
 * only passes its view.
 */
public class BasePresenter<V extends BaseView, M extends BaseModel> {
    protected V view;
    protected M model;

    @SuppressWarnings("unchecked")
    public BasePresenter(V view) {
        this.view = view;
        Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[1];
        try {
            model = ((Class<M>) type).newInstance();
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalStateException("cannot create model " + type, e);
        }
    }
}
