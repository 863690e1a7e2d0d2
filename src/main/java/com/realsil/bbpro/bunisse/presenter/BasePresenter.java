package com.realsil.bbpro.bunisse.presenter;

/**
 * <p>Presenter 基类 </p>
 * <br/>
 */
public class BasePresenter {
}
