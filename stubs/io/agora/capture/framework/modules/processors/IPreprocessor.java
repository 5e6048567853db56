// Stand-in for the Agora camera capture library's frame preprocessor type.
package io.agora.capture.framework.modules.processors;

public interface IPreprocessor {
    void enablePreProcess(boolean enabled);
}
