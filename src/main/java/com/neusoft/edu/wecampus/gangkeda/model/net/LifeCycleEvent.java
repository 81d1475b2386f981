/*
 * Six lifecycle stages as constants, declared in order from CREATE to DESTROY.
 */
package com.neusoft.edu.wecampus.gangkeda.model.net;

public enum LifeCycleEvent {
    CREATE,

    START,

    RESUME,

    PAUSE,

    STOP,

    DESTROY
}
