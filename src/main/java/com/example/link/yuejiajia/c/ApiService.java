package com.example.link.yuejiajia.c;

/**
 * 用Retrofit2的原则：一个API一个业务（这个业务接口可能包含多个API接口）
 */

@SuppressWarnings("unused")
public interface ApiService {

}
