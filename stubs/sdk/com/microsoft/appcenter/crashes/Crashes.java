// Stand-in for App Center Crashes (com.microsoft.appcenter:appcenter-crashes, not served here):
// the service class that AppCenter.start is given. Crash reports stay on the device.
package com.microsoft.appcenter.crashes;

import com.microsoft.appcenter.AppCenterService;

public class Crashes implements AppCenterService {
}
