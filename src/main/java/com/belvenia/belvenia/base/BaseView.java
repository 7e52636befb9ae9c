package com.belvenia.belvenia.base;

/**
 * What every screen shows of a request: load() when it starts, error() with the server's message
 * when api_code is not "200".
 */
public interface BaseView {
    void error(String info);

    void load();
}
