package com.norvalia.awesomedialoglibrary.interfaces;

/**
 * The button action as ServiceTaskHandler implements it.
 */
public interface DialogClickAction extends DialogActionListener {
}
