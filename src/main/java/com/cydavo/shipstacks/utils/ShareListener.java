/*
 * Platform hooks for VK sign-in and for opening a VK group.
 */
package com.cydavo.shipstacks.utils;

public interface ShareListener {
    void loginVk();

    void openGroupVK();
}
