// Stand-in for the maker's base library (not published).
package com.yc.basis.http;

public interface BaseHttpListener {
    void success(Object data);

    void error(String msg);
}
