// Stand-in for the maker's SDK com.realsil.sdk.core.logger.Logger: the log-sink interface the
// app's CustomizedLogger implements.
package com.realsil.sdk.core.logger;

public interface Logger {
    void log(int priority, String tag, String msg);
}
