// Stand-in for App Center (not served here): the type of the services AppCenter.start starts.
package com.microsoft.appcenter;

public interface AppCenterService {
}
