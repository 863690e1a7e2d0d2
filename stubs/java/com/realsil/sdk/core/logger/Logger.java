// Stand-in for the maker's SDK com.realsil.sdk.core.logger.Logger: a sink ZLogger can write to.
package com.realsil.sdk.core.logger;

public interface Logger {
    void log(int priority, String tag, String msg);
}
