/*
 * Pairs raw bytes with an address and gives packets value equality. Equality and hashing go
 * through the inner PacketBytes wrapper, which compares contents with Arrays.equals. Two packets
 * are therefore equal when their bytes match and their addresses are equal or both null.
 */
package com.intellij.network;

import java.util.Arrays;

public class Packet {

	private final PacketBytes data;

	private final Address address;

	public Packet(final byte[] bytes, final Address address) {
		// The array is stored as given, not copied, and getBytes returns that same array, so
		// changes to it affect equals and hashCode.
		this.data = new PacketBytes(bytes);
		this.address = address;
	}

	public Address getAddress() {
		return address;
	}

	public byte[] getBytes() {
		return data.getBytes();
	}

	@Override
	public String toString() {
		return "Packet{" + address + ":" + data + "}";
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof Packet)) return false;

		final Packet packet = (Packet) o;

		if (address != null ? !address.equals(packet.address) : packet.address != null) return false;
		if (data != null ? !data.equals(packet.data) : packet.data != null) return false;

		return true;
	}

	@Override
	public int hashCode() {
		int result;
		result = (data != null ? data.hashCode() : 0);
		// Example: with a null address the hash is 29 times the bytes hash; with an address, the
		// address hash is added to that.
		result = 29 * result + (address != null ? address.hashCode() : 0);
		return result;
	}

	private static class PacketBytes {
		private final byte[] bytes;

		private PacketBytes(final byte[] bytes) {
			this.bytes = bytes;
		}

		private byte[] getBytes() {
			return bytes;
		}

		@Override
		public String toString() {
			// Decodes with the platform default charset, so non-text bytes may print as unreadable
			// characters.
			return new String(bytes);
		}

		@Override
		public boolean equals(Object o) {
			if (this == o) return true;
			if (!(o instanceof PacketBytes)) return false;

			final PacketBytes other = (PacketBytes) o;

			if (!Arrays.equals(bytes, other.bytes)) return false;

			return true;
		}

		@Override
		public int hashCode() {
			// Hashes the string decoded with the platform default charset. Equal arrays decode to
			// equal strings, so this stays consistent with the Arrays.equals check in equals.
			return new String(bytes).hashCode();
		}
	}
}
