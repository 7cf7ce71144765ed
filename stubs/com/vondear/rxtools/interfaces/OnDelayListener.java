// Stand-in for RxTools' OnDelayListener (com.vondear.rxtools), which no registry serves: the action RxTool.delayToDo runs.
package com.vondear.rxtools.interfaces;

public interface OnDelayListener {
    void doSomething();
}
