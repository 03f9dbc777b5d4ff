// Stand-in for GCM Network Manager's one-off task (play-services-gcm, which no registry serves); no caller reads its members.
package com.google.android.gms.gcm;

public class OneoffTask {
}
