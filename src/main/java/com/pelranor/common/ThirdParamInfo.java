/*
 * A plain holder that keeps six strings together as one object. The public fields are set once by
 * the constructor without any checks, so null values pass through exactly as given.
 */
package com.pelranor.common;

/**
 * The six parameters of AndroidThirdApi.sdkPay, queued on its handler.
 */

public class ThirdParamInfo {
    public String param1;
    public String param2;
    public String param3;
    public String param4;
    public String param5;
    public String param6;

    public ThirdParamInfo(String param1, String param2, String param3, String param4, String param5, String param6)
    {
        this.param1 = param1;
        this.param2 = param2;
        this.param3 = param3;
        this.param4 = param4;
        this.param5 = param5;
        this.param6 = param6;
    }
}
