package com.dorrorel.unicommusic.view;

/**
 * 用以关联单选列表单击事件的的回调函数
 */
public interface OnOptionSelectedListener {

	/**
	 * 选择了那个选项
	 * 
	 * @param option
	 */
	void onOptionSelected(int option);
}
