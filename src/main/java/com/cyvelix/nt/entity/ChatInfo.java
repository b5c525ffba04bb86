/*
 * Plain Serializable holder for one chat message's fields: id, date, direction, peer and own nick
 * names, message text, status, packet id, encoding, type, file name and time. Every field is read
 * and written through a paired getter and setter with no checks or derived values, and a field
 * left unset keeps its Java default, 0 for numbers and null for strings.
 */
package com.cyvelix.nt.entity;

import java.io.Serializable;

public class ChatInfo implements Serializable {
	/**
	 * Fixed at 1 so Java serialization does not derive the id from the class shape. A stream
	 * written before a field was added or removed still reads back, but changing a field's type
	 * makes old streams fail to load.
	 */
	private static final long serialVersionUID = 1L;
	
	private long _id;
	private long _date;
	private int _direction;
	private String _chatNickName;
	private String _message;
	private String _py;
	private String _trans;
	private String _myNickName;
	private int _status;
	private String _packetid;
	private String _encode;
	private int _type;
	private String _filename;
	
	private int _time;
	
	public long get_id() {
		return _id;
	}

	public void set_id(long _id) {
		this._id = _id;
	}

	public long get_date() {
		return _date;
	}

	public void set_date(long _date) {
		this._date = _date;
	}

	public int get_direction() {
		return _direction;
	}

	public void set_direction(int _direction) {
		this._direction = _direction;
	}

	public String get_chatNickName() {
		return _chatNickName;
	}

	public void set_chatNickName(String _chatNickName) {
		this._chatNickName = _chatNickName;
	}

	public String get_message() {
		return _message;
	}

	public void set_message(String _message) {
		this._message = _message;
	}

	public String get_py() {
		return _py;
	}

	public void set_py(String _py) {
		this._py = _py;
	}

	public String get_trans() {
		return _trans;
	}

	public void set_trans(String _trans) {
		this._trans = _trans;
	}

	/**
	 * The accessor pair for _myNickName is named get_mynick and set_mynick, so search by these
	 * names rather than by the field's.
	 */
	public String get_mynick() {
		return _myNickName;
	}

	public void set_mynick(String _myNickName) {
		this._myNickName = _myNickName;
	}
	
	public int get_status() {
		return _status;
	}

	public void set_status(int _status) {
		this._status = _status;
	}

	public String get_packetid() {
		return _packetid;
	}

	public void set_packetid(String _packetid) {
		this._packetid = _packetid;
	}

	public String get_encode() {
		return _encode;
	}

	public void set_encode(String _encode) {
		this._encode = _encode;
	}

	public int get_type() {
		return _type;
	}

	public void set_type(int _type) {
		this._type = _type;
	}

	/**
	 * Likewise, _filename is reached through getFileName and setFileName.
	 */
	public String getFileName() {
		return _filename;
	}

	public void setFileName(String filename) {
		this._filename = filename;
	}
	
	public int get_time() {
		return _time;
	}

	public void set_time(int _time) {
		this._time = _time;
	}
}
