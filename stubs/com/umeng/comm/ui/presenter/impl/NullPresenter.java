// Stand-in for the Umeng community SDK's empty presenter: used only as a type argument.
package com.umeng.comm.ui.presenter.impl;

public class NullPresenter {
}
