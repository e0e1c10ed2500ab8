package com.teldero.main.dao.entity;

import com.http.engine.BaseEntity;

public class User extends BaseEntity {
}
